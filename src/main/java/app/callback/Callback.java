/*
 * Generic no-argument callback; neither type parameter appears in its single execute method.
 */
package app.callback;

public interface Callback<IT,SL> {
    void execute();


}

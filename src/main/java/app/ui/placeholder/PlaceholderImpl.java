package app.ui.placeholder;

/**
 * Adds no members of its own.
 */
public class PlaceholderImpl implements n.r.a_2.a_3 {
}

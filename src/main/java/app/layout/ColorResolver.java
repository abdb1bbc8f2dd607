package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

/**
 * 布局颜色解析器。
 */
public final class ColorResolver {

    /**
     * Holds no state; the static helpers take it as an explicit receiver.
     */
    public static final ColorResolver INSTANCE = new ColorResolver();

    /**
     * 解析颜色。
     *
     * 解析顺序：
     * 1. themeAttr 不为空时，从当前主题读取该属性的颜色；颜色为 0 且有 fallbackResolver 时，返回其结果
     * 2. 否则按 colorRes 取颜色资源（为空时用 0）
     *
     * @param context          Context
     * @param colorRes         颜色资源 id
     * @param themeAttr        主题属性 id
     * @param fallbackResolver 主题颜色为 0 时的备用解析
     */
    public int resolveThemeColor(Context context,
                                 Integer colorRes,
                                 Integer themeAttr,
                                 Function0<Integer> fallbackResolver) {
        if (themeAttr != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(
                new int[]{themeAttr});
            // The finally block recycles the array on every return path, including the fallback
            // call.
            try {
                // A missing attribute also yields 0, so 0 counts as unresolved and a transparent
                // theme colour is replaced by the fallback when one is given.
                int themeColor = ta.getColor(0, 0);
                if (themeColor != 0 || fallbackResolver == null) return themeColor;

                return fallbackResolver.invoke();
            } finally {
                ta.recycle();
            }
        }
        // With colorRes also null this asks for resource id 0, which is never a valid id, so the
        // lookup throws.
        return ContextCompat.getColor(context, colorRes != null ? colorRes : 0);
    }

    /**
     * 调用 {@link #resolveThemeColor}，只传入 themeAttr（mask 含 4 时也不传），其余参数为空。
     */
    public static int resolveThemeColorWithMask(ColorResolver resolver,
                                                Context context,
                                                Integer colorRes,
                                                Integer themeAttr,
                                                Function0 fallbackResolver,
                                                int mask) {
        return resolver.resolveThemeColor(context, null, (mask & 4) != 0 ? null : themeAttr, null);
    }

    /**
     * 在 TextView 上应用文字颜色。
     * 按 themeAttr 从主题解析颜色，结果不为 0 时设置。
     *
     * @param resolver  解析器
     * @param textView  目标 TextView
     * @param context   Context
     * @param themeAttr 主题属性 id
     * @param colorRes  颜色资源 id（未使用）
     * @param mask      参数掩码（未使用）
     */
    public static void applyTextColor(ColorResolver resolver,
                                      TextView textView,
                                      Context context,
                                      Integer themeAttr,
                                      Integer colorRes,
                                      int mask) {

        // Returning here keeps the resolver off the resource path, which would receive id 0.
        if (themeAttr == null) return;
        // Mask 10 is binary 1010; 10 & 4 is 0, so themeAttr is passed through.
        int color = resolveThemeColorWithMask(resolver, context, null, themeAttr, null, 10);
        if (color == 0) return;

        textView.setTextColor(color);
    }

}

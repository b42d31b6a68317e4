package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the androidx data-binding runtime (not served). A data-binding layout tags its root
 * "layout/NAME_0"; bind() finds the layout's binding class as the generated mapper would, by the
 * layout name in camel case plus "Binding", in the app's binding package.
 */
public class DataBindingUtil {

    static final String BINDING_PACKAGE = "app.databinding.";

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String layout = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder name = new StringBuilder(BINDING_PACKAGE);
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        try {
            return (T) Class.forName(name.toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding class for layout " + layout, e);
        }
    }
}

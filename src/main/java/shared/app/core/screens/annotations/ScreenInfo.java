package shared.app.core.screens.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A screen's name and its layout (0 when the screen inflates its own view); BaseController
 * inflates the layout when inflateView gives no view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ScreenInfo {

    String screenName() default "";

    int value();
}

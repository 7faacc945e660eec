// Stand-in for the ActivityStarter library (not served by any registry): marks a field that
// ActivityStarter.fill copies from the fragment's arguments or the activity's extras.
package activitystarter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Arg {
}

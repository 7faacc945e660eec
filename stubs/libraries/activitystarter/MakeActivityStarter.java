// Stand-in for the ActivityStarter library (not served by any registry): marks a class whose
// starter the library's processor would generate; nothing is generated here.
package activitystarter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MakeActivityStarter {
}

// Stand-in for the ActivityStarter library (not served by any registry). fill copies each
// @Arg field of a fragment or activity from its arguments or intent extras, keyed by field name.
package activitystarter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void fill(Object target) {
        Bundle args = null;
        if (target instanceof Fragment) {
            args = ((Fragment) target).getArguments();
        } else if (target instanceof Activity) {
            args = ((Activity) target).getIntent().getExtras();
        }
        if (args == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Arg.class) && args.containsKey(field.getName())) {
                    try {
                        field.setAccessible(true);
                        field.set(target, args.get(field.getName()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}

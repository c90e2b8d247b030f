// Stand-in for xUtils 2's ViewUtils (com.lidroid.xutils), which no registry here serves: wires each
// @OnClick method of an activity to the views whose ids it names.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Method;

public class ViewUtils {
    public static void inject(final Activity activity) {
        for (final Method method : activity.getClass().getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick == null) {
                continue;
            }
            method.setAccessible(true);
            for (int id : onClick.value()) {
                View view = activity.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(v -> {
                        try {
                            method.invoke(activity, v);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }
        }
    }
}

package com.sybetra.core.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * A presenter whose getView() is never null: while no view is attached it answers with a
 * do-nothing view (methods return 0, false or null), so results that arrive after a screen has
 * gone are dropped. The view is held weakly, as activities never detach.
 */
public abstract class MvpNullObjectBasePresenter<V extends MvpContract.View> implements MvpContract.Presenter<V> {

    private final V nullView;
    private WeakReference<V> view;

    @SuppressWarnings("unchecked")
    public MvpNullObjectBasePresenter() {
        Class<?> viewType = findViewType();
        nullView = (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    @Override
    public void attachView(V view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        V attached = view == null ? null : view.get();
        return attached != null ? attached : nullView;
    }

    /**
     * V as the concrete presenter fixes it, following type variables down the superclass chain
     * (a generic base such as BaseDevicePresenter<V> passes its own V on). An unfixed V falls back
     * to its bound.
     */
    private Class<?> findViewType() {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> type = getClass();
        while (type != MvpNullObjectBasePresenter.class) {
            Type superType = type.getGenericSuperclass();
            Class<?> superClass = type.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = superClass.getTypeParameters();
                for (int i = 0; i < arguments.length; i++) {
                    Type argument = arguments[i];
                    bindings.put(variables[i], bindings.containsKey(argument) ? bindings.get(argument) : argument);
                }
            }
            type = superClass;
        }
        Type viewType = bindings.get(MvpNullObjectBasePresenter.class.getTypeParameters()[0]);
        return viewType == null ? MvpContract.View.class : rawType(viewType);
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return rawType(((ParameterizedType) type).getRawType());
        if (type instanceof TypeVariable) return rawType(((TypeVariable<?>) type).getBounds()[0]);
        return MvpContract.View.class;
    }

    private static Object defaultValue(Class<?> returnType) {
        if (!returnType.isPrimitive() || returnType == void.class) return null;
        if (returnType == boolean.class) return false;
        if (returnType == char.class) return '\0';
        if (returnType == byte.class) return (byte) 0;
        if (returnType == short.class) return (short) 0;
        if (returnType == int.class) return 0;
        if (returnType == long.class) return 0L;
        if (returnType == float.class) return 0f;
        return 0d;
    }
}

package com.selredex.lcommon.base;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds the view, the model and the context (an Activity) that a presenter works with.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;

    public void setVM(Context context, V view, M model) {
        this.mContext = context;
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Creates the presenter and model named by the type arguments of the generic base class that
     * owner extends, and hands the presenter its view, model and context.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(Object owner, Class<?> base, Context context) {
        Class<?> c = owner.getClass();
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        try {
            P presenter = (P) ((Class<?>) args[0]).newInstance();
            presenter.setVM(context, owner, ((Class<?>) args[1]).newInstance());
            return presenter;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

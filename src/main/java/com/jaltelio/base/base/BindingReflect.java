/*
 * Reads the type arguments given to a base screen class, and inflates a view binding class through
 * its static inflate method.
 */
package com.jaltelio.base.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds a base screen's binding and view model classes from its type arguments. */
final class BindingReflect {
    private BindingReflect() {
    }

    static Class<?> typeArgument(Class<?> screen, Class<?> base, int index) {
        Class<?> type = screen;
        // Walks up to the class that extends base directly. For B extends A and A extends
        // BaseMvvmActivity<MainBinding, MainVM>, the loop stops at A. The screen must descend from
        // base, and that class must name concrete types, since a type variable there fails the
        // Class cast below.
        while (type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[index];
        // For a parameterized argument such as Foo<Bar>, the raw class Foo is returned.
        return (Class<?>) (argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument);
    }

    @SuppressWarnings("unchecked")
    static <VB> VB inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) {
        try {
            // Calls the binding class's inflate(LayoutInflater, ViewGroup, boolean) with attach
            // set to false.
            return (VB) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + binding, e);
        }
    }
}

/*
 * Reads class members by reflection. invokeStaticMethod calls a no-argument static method named by
 * class and method name. findViewField and getFieldValue read a field by name, looking first in
 * the target's own class and then in its superclasses.
 */
package com.cyvazo.sdk.smartlook.device

import android.view.View
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException

object ReflectionHelper {

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun <T : Any> invokeStaticMethod(
        className: String,
        methodName: String,
        returnType: Class<T>
    ): T {
        // Only a parameterless method is looked up, and invoke(null) needs that method to be
        // static; cast throws ClassCastException when the result is not a returnType.
        return Class.forName(className).getDeclaredMethod(methodName).let {
            returnType.cast(it.invoke(null))
        }
    }

    fun <T : Any> findViewField(
        rootObject: View, classConditions: List<String>, fieldNames: List<String>,
        returnType: Class<T>
    ): T? {
        // classConditions and fieldNames are paired by index, and the first entry naming the
        // view's exact runtime class is used. Any exception for an index, such as a missing field
        // or a shorter fieldNames list, is swallowed and the next index is tried.
        for (i in classConditions.indices) {
            try {
                if (classConditions[i] == null || rootObject.javaClass == Class.forName(
                        classConditions[i]
                    )
                ) {
                    return returnType.cast(getFieldValue(fieldNames[i], rootObject))
                }
            } catch (ignored: Exception) {
            }
        }

        return null
    }

    @JvmStatic
    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getFieldValue(fieldName: String, target: Any): Any? {
        return readField(fieldName, target)
    }

    private fun readField(name: String, target: Any): Any? {
        val field = findDeclaredField(name, target::class.java)
        // Lets private fields be read as well.
        field.isAccessible = true
        return field.get(target)
    }

    private fun findDeclaredField(name: String, targetClass: Class<*>): Field {
        var type: Class<*> = targetClass
        // The walk stops before Object. When a subclass and a superclass declare the same name,
        // the field in the most derived class wins.
        while (Any::class.java != type) {
            for (field in type.declaredFields) {
                if (name == field.name) {
                    return field
                }
            }
            type = type.superclass
        }
        throw NoSuchFieldException("Field $name not found for class $targetClass")
    }
}

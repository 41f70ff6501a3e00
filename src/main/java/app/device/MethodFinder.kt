/*
 * Looks up a method on a class by name and parameter types, widening the search step by step until
 * one matches, and returns it in a MethodHolder with access checks turned off. Declared methods
 * are tried first with the exact types, then with ReflectionTypes wrapper types, then by name and
 * arity through ReflectionTypes.parameterTypesMatch. Public methods, including inherited ones, are
 * then tried in the same three ways. NoSuchMethodException is thrown only when all six steps fail.
 */
package app.device

import reflect.ReflectionTypes
import java.lang.reflect.Method

class MethodFinder(
    @JvmField val clazz: Class<*>,
) {
    @Throws(NoSuchMethodException::class)
    fun findMethod(
        name: String,
        vararg paramTypes: Class<*>,
    ): MethodHolder {
        val method: Method =
            try {
                // getDeclaredMethod finds private members of clazz itself but not inherited ones.
                clazz.getDeclaredMethod(name, *paramTypes)
            } catch (e: NoSuchMethodException) {
                // 降级1：尝试获取包装类型
                val wrapperTypes = Array<Class<*>>(paramTypes.size) { i -> ReflectionTypes.toWrapperType(paramTypes[i]) }
                try {
                    clazz.getDeclaredMethod(name, *wrapperTypes)
                } catch (e2: NoSuchMethodException) {
                    // 降级2：按名称和参数个数匹配已声明的方法，再退回到公共方法
                    clazz.declaredMethods
                        .filter { it.name == name && it.parameterTypes.size == paramTypes.size }
                        .firstOrNull { ReflectionTypes.parameterTypesMatch(paramTypes, it.parameterTypes) }
                        ?: try {
                            clazz.getMethod(name, *paramTypes)
                        } catch (e3: NoSuchMethodException) {
                            try {
                                clazz.getMethod(name, *wrapperTypes)
                            } catch (e4: NoSuchMethodException) {
                                // When several overloads of the same arity pass the match, the
                                // first in reflection order wins, and that order is not fixed.
                                val match =
                                    clazz.methods
                                        .filter { it.name == name && it.parameterTypes.size == paramTypes.size }
                                        .firstOrNull { ReflectionTypes.parameterTypesMatch(paramTypes, it.parameterTypes) }
                                        ?: throw NoSuchMethodException("$name not found on ${clazz.name}")
                                match.isAccessible = true
                                match
                            }
                        }
                }
            }
        // 允许访问私有方法
        method.isAccessible = true
        return MethodHolder(method)
    }
}

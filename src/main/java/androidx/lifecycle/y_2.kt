/*
 * Decides, once per observer class, whether callbacks reach it through generated adapter
 * constructors, and remembers the answer in a and the constructor list in b. b(c) first looks for
 * a class named after c plus "_LifecycleAdapter" that has a constructor taking c. If there is none
 * and c declares no g0_2-annotated method, b(c) merges the lists of c's t_2 superclass and
 * interfaces, resolving each of them recursively so that their results land in the same two maps.
 * Both maps are plain HashMaps, and nothing in this file locks them.
 */
package androidx.lifecycle

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

abstract class y_2 {
    companion object {
        /**
         * Maps each class that b has already examined to its result, 1 or 2; a hit returns at once
         * without any reflection.
         */
        @JvmField
        val a = HashMap<Class<*>, Int>()

        /**
         * Filled only for classes whose result is 2; a merged list holds the superclass entries
         * first, then each t_2 interface's entries in declared order.
         */
        @JvmField
        val b = HashMap<Class<*>, List<Constructor<*>>>()

        /**
         * Returns 1 or 2, or 0 when the adapter class exists but has no constructor taking c.
         * Example: for p.q.Outer.Inner in package p.q, the prefix and its dot are cut to give
         * Outer.Inner, the dots become underscores, and the class looked up is
         * p.q.Outer_Inner_LifecycleAdapter.
         */
        @JvmStatic
        fun b(c: Class<*>): Int {
            val cached = a[c]
            if (cached != null) {
                return cached
            }

            var callbackType = CALLBACK_TYPE_UNKNOWN
            // Anonymous and local classes have no canonical name, so they skip every lookup and
            // are cached as 1.
            if (c.canonicalName != null) {
                var adapterConstructors: ArrayList<Constructor<*>>? = null
                val constructor = try {
                    val pkg = c.`package`
                    var cannonicalName = c.canonicalName
                    // A class in the default package has no prefix to strip, and its adapter name
                    // is looked up unqualified.
                    val packagePrefix = pkg?.name ?: ""
                    if (packagePrefix.isNotEmpty()) {
                        cannonicalName = cannonicalName.substring(packagePrefix.length + 1)
                    }

                    val fullName = cannonicalName.replace(".", "_") + "_LifecycleAdapter"

                    val adapterConstructor = Class.forName(
                        if (packagePrefix.isNotEmpty()) "$packagePrefix.$fullName" else fullName
                    ).getDeclaredConstructor(c)
                    // Opening the constructor lets later reflective calls use it even when the
                    // adapter is not public.
                    if (!adapterConstructor.isAccessible) {
                        adapterConstructor.isAccessible = true
                    }
                    adapterConstructor
                } catch (e: ClassNotFoundException) {
                    // There is no generated adapter, so the code falls through to the scan of c's
                    // own methods and supertypes.
                    null
                } catch (e: NoSuchMethodException) {
                    // 0 is returned without writing either map, so a later call repeats the whole
                    // lookup.
                    androidx.fragment.app.p_2.r(e)
                    return 0
                }
                if (constructor != null) {
                    b[c] = listOf(constructor)
                    callbackType = CALLBACK_TYPE_CALL
                } else {
                    val cache = d_2.c
                    val hasAnnotationCache = cache.b
                    // A non-null Boolean records an earlier scan and avoids reading
                    // declaredMethods again.
                    val cachedHasMethods = hasAnnotationCache[c] as Boolean?
                    val hasLifecycleMethods: Boolean
                    if (cachedHasMethods == null) {
                        // Loading the declared methods can fail with NoClassDefFoundError; it is
                        // rethrown as IllegalArgumentException with the original error as cause.
                        val declaredMethods = try {
                            c.declaredMethods
                        } catch (e: NoClassDefFoundError) {
                            throw IllegalArgumentException(
                                "The observer class has some methods that use newer APIs "
                                        + "which are not available in the current OS version. Lifecycles "
                                        + "cannot access even other methods so you should make sure that "
                                        + "your observer classes only access framework classes that are "
                                        + "available in your min API level OR use lifecycle:compiler "
                                        + "annotation processor.", e
                            )
                        }
                        var annotated = false
                        for (method in declaredMethods) {
                            // The first annotated method stops the loop and passes the whole
                            // method array to cache.a; this file stores only a false result
                            // directly.
                            if (method.getAnnotation(g0_2::class.java) != null) {
                                cache.a(c, declaredMethods)
                                annotated = true
                                break
                            }
                        }
                        if (!annotated) {
                            hasAnnotationCache.put(c, false)
                        }
                        hasLifecycleMethods = annotated
                    } else {
                        hasLifecycleMethods = cachedHasMethods
                    }

                    // A class with its own annotated methods keeps result 1, even if its
                    // supertypes have adapters.
                    if (!hasLifecycleMethods) {
                        val superclass = c.superclass
                        // Only supertypes assignable to t_2 count; if any of them resolves to 1, c
                        // is cached and returned as 1 without checking the rest.
                        if (superclass != null
                            && t_2::class.java.isAssignableFrom(superclass)
                        ) {
                            if (b(superclass) == CALLBACK_TYPE_UNKNOWN) {
                                a[c] = CALLBACK_TYPE_UNKNOWN
                                return CALLBACK_TYPE_UNKNOWN
                            }
                            // The list is copied rather than shared, because the interface loop
                            // appends to it and b[superclass] must stay unchanged.
                            adapterConstructors = ArrayList(b[superclass]!!)
                        }

                        for (intrface in c.interfaces) {
                            if (!t_2::class.java.isAssignableFrom(intrface)) {
                                continue
                            }
                            if (b(intrface) == CALLBACK_TYPE_UNKNOWN) {
                                a[c] = CALLBACK_TYPE_UNKNOWN
                                return CALLBACK_TYPE_UNKNOWN
                            }
                            if (adapterConstructors == null) {
                                adapterConstructors = ArrayList()
                            }
                            adapterConstructors.addAll(b[intrface]!!)
                        }
                        // A null list here means no t_2 supertype was found, so c stays at 1.
                        if (adapterConstructors != null) {
                            b[c] = adapterConstructors
                            callbackType = CALLBACK_TYPE_CALL
                        }
                    }
                }
            }
            a[c] = callbackType
            return callbackType
        }

        @JvmStatic
        fun a(constructor: Constructor<*>, observer: t_2) {
            try {
                constructor.newInstance(observer).javaClass
                throw ClassCastException()
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }

        // 1: no generated adapter is used; 2: generated adapter constructors are cached in b
        private const val CALLBACK_TYPE_UNKNOWN: Int = 1
        private const val CALLBACK_TYPE_CALL: Int = 2
    }
}

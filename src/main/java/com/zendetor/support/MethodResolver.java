/*
 * Builds a MethodBinding from a reflected Method and an InstanceIdStore.
 */
package com.zendetor.support;

import java.lang.reflect.Method;

public interface MethodResolver {

  MethodBinding resolve(InstanceIdStore annotations, Method method);

}

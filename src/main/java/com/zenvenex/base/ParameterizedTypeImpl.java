/*
 * Minimal ParameterizedType carrying a raw class and its type arguments so that Gson can
 * deserialize generic models. It has no owner type, and the argument array is returned as the same
 * reference it was given.
 */
package com.zenvenex.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class ParameterizedTypeImpl implements ParameterizedType {

	private final Class rawType;

	private final Type[] typeArguments;

	ParameterizedTypeImpl(final Class rawType, final Type[] typeArguments) {
		this.rawType = rawType;
		this.typeArguments = typeArguments;
	}

	public Type[] getActualTypeArguments() {
		return this.typeArguments;
	}

	public Type getOwnerType() {
		return null;
	}

	public Type getRawType() {
		return this.rawType;
	}
}

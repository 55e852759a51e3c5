/*
 * Empty generic interface; login code casts its instances to LoginActivityCallback before use.
 */
package com.taptap.sdk;

public interface LoginCallback<RESULT> {
}

/*
 * Declares one permission name constant, scoped under the app package.
 */
package com.syvovio.examina;

public final class Manifest {
public static final class permission {
public static final java.lang.String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.syvovio.examina.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
}}

/*
 * Compile-time constants describing this library build: package name, release build type with
 * debugging off, flavor, version code and name.
 */
package com.elmevik.core;

public final class BuildInfo
{
    public static final String LIBRARY_PACKAGE_NAME = "com.elmevik.core";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "1.10";
}

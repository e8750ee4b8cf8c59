/*
 * Holds one package-level compile-time string constant naming a module, shared across the utils
 * package.
 */
package com.syrimex.thehomedepot.utils

const val SP_YMS_MODULE = "YMSthd"

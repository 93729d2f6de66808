package com.gardenex.kit.common

/**
 * Class that contains helper methods for Java.
 */
@Deprecated(
    "Use com.gardenex.kit.migrationutils.MigrationUtils",
    replaceWith = ReplaceWith("MigrationUtils", "com.gardenex.kit.migrationutils.MigrationUtils")
)
/**
 * Has no members; the deprecation sends callers to MigrationUtils.
 */
object JavaUtils

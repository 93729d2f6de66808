/*
 * Open class with no members, so it can serve as a base for subclasses.
 */
package com.gardenex.kit.common.presentation.adapter

open class ActionModeAdapter

/*
 * Declares a StringDesc subclass that adds no members or overrides.
 */
package com.gardenex.kit.common.presentation.component.resource.string

class HtmlStringDesc : StringDesc()

/*
 * Contract for requesting and cancelling autofill of a single node.
 */
package com.gardenex.kit.common.presentation.component.text.input.autofill

interface AutofillNodeHandler {
    fun requestAutofill()
    fun requestAutofillForNode()
    fun cancel()
}

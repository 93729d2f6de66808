/*
 * Empty class whose only content is the @BindingBuildInfo annotation.
 */
package cz.obdazo.app;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}

/*
 * Hilt entry point in the fragment component; Hilt casts that component to this type and calls it
 * to inject an OtpLoginFragment's fields.
 */
package cz.obdazo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OtpLoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OtpLoginFragment_GeneratedInjector {
  void injectOtpLoginFragment(OtpLoginFragment otpLoginFragment);
}

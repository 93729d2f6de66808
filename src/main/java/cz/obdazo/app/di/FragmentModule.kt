/*
 * Gives fragments this app's branding through the shared kit's BrandingProvider interface,
 * installed in the fragment component.
 */
package cz.obdazo.app.di

import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.kit.common.presentation.theme.branding.Branding
import cz.obdazo.app.presentation.theme.branding.branding as obdaZoBranding
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal abstract class FragmentModule {

    companion object {

        /**
         * Unscoped, so each injection gets a new BrandingProvider, all returning the same
         * obdaZoBranding.
         */
        @Provides
        fun provideBrandingProvider(): BrandingProvider = object : BrandingProvider {

            // Assigned once when the provider object is created, so later reads return the stored
            // value and never evaluate obdaZoBranding again.
            override val branding: Branding = obdaZoBranding

        }
    }
}

package com.gardenex.kit.media.di.entrypoint;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Public wrapper of InitializerEntryPoint that the singleton component implements, so the entry
 * point can be read from the application component.
 */
@OriginatingElement(
    topLevelClass = InitializerEntryPoint.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_InitializerEntryPoint extends InitializerEntryPoint {
}

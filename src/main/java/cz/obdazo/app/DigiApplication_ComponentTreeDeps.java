/*
 * Empty Hilt class carrying the @ComponentTreeDeps annotation.
 */
package cz.obdazo.app;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class DigiApplication_ComponentTreeDeps {}

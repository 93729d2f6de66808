package cz.obdazo.app.host

import backend.BackendStandIn
import cz.obdazo.app.BaseFragment
import java.io.File

/**
 * Part of the host for the job tests: the backend stand-in with the app pointed at it, and the
 * system pieces that come with the app's process (its providers, the home network). The session
 * upkeep is put off, so that a test's requests are its own; [stop] ends the stand-in.
 */
object JobsBackend {

    fun start(): BackendStandIn {
        val backend = BackendStandIn(File(System.getProperty("backend.data")!!)).start()
        System.setProperty("backend.url", backend.url)
        BaseFragment.lastSyncTimeMillis = Long.MAX_VALUE
        HostProviders.install()
        HostNetwork.online()
        return backend
    }

    fun stop(backend: BackendStandIn) {
        System.clearProperty("backend.url")
        backend.stop()
    }
}

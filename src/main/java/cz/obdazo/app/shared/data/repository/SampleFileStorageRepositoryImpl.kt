/*
 * Points the base repository at a fixed samples folder under the external files directory,
 * independent of any user.
 */
package cz.obdazo.app.shared.data.repository

import android.content.Context
import com.gardenex.kit.media.data.shared.repository.BaseFileStorageRepositoryImpl

class SampleFileStorageRepositoryImpl(context: Context, directory: String) : BaseFileStorageRepositoryImpl() {

    /**
     * Computed once at construction; directory "demo" gives "<external>/demo/samples" for the
     * instance's whole lifetime.
     */
    private val samplesPath = context.getExternalFilesDir(null)?.path + "/${directory}/samples"

    override fun getStoragePath(): String {
        return samplesPath
    }
}

/*
 * Resolves a per-user storage directory under the app's external files directory, read from the
 * current user on each call, so the path follows whichever user is logged in.
 */
package cz.obdazo.app.shared.data.repository

import android.content.Context
import com.gardenex.kit.media.data.shared.repository.BaseFileStorageRepositoryImpl
import cz.obdazo.app.user.domain.UserRepository

class FileStorageRepositoryImpl(
    private val context: Context,
    private val subdirectory: String,
    private val userRepository: UserRepository
) : BaseFileStorageRepositoryImpl() {

    /* Implementation */

    override fun getStoragePath(): String {
        // For example, user id 42 and subdirectory "audio" give "<external>/42/audio"; with no
        // user the call throws IllegalStateException.
        return userRepository.observeUser().value?.let {
            context.getExternalFilesDir(null)?.path + "/${it.id}/${subdirectory}"
        } ?: throw IllegalStateException("There is no logged user")
    }
}

/*
 * Mirrors the cases of NotificationType but names the text label and holds no PendingIntent, so
 * NetworkProblem carries only text and only Progress adds a progress value.
 */
package com.gardenex.downloader2.domain.model

sealed class WorkerItemState(val label: String, val message: String?) {
  class Progress(label: String, message: String?, val progress: Float): WorkerItemState(label, message)
  class Success(label: String, message: String?): WorkerItemState(label, message)
  class Error(label: String, message: String?): WorkerItemState(label, message)
  class UserCancel(label: String, message: String?): WorkerItemState(label, message)
  class NetworkProblem(label: String, message: String?): WorkerItemState(label, message)
}

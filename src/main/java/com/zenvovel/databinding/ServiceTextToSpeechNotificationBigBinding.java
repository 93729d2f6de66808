package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the service_text_to_speech_notification_big layout; it declares no
 * members.
 */
public final class ServiceTextToSpeechNotificationBigBinding implements ViewBinding {

}

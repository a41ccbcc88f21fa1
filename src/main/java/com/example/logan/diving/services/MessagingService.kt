/*
 * Receives Firebase Cloud Messaging callbacks: a message with a notification payload has its title
 * and body passed to NotificationUtils.push, and each new registration token goes to
 * APIModel.sendFCMToken.
 */
package com.example.logan.diving.services

import com.example.logan.diving.utils.NotificationUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dive.number.data.api.APIModel

class MessagingService : FirebaseMessagingService(){

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a notification payload skip this block and are dropped.
        remoteMessage.notification?.run {
            NotificationUtils.push(
                this@MessagingService,
                title,
                body
            )
        }
    }

    override fun onNewToken(newToken: String) {
        APIModel.sendFCMToken(newToken)
    }
}

/*
 * Posts a notification that reopens MainActivity in a fresh task when tapped. push builds the tap
 * intent and a compat builder on the channel named by the channelID string. It registers that
 * channel where the system needs it, then posts the notification under an id taken from the clock.
 */
package com.example.logan.diving.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

object NotificationUtils {

    private val TAG = NotificationUtils::class.java.simpleName

    fun push(context: Context,
             title: String?,
             message: String?) {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they drop any existing
        // task so that MainActivity starts as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 and an identical intent mean every call shares one PendingIntent, which
        // is updated in place.
        val resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mBuilder = NotificationCompat.Builder(context, context.getString(R.string.channelID))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setColor(context.resources.getColor(R.color.colorPrimary))
                .setContentTitle(title?: context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setShowWhen(true)

        mBuilder.setContentIntent(resultPendingIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Если API 26+, создаем канал уведомлений
            mNotifyMgr.createNotificationChannel(NotificationChannel(context.getString(R.string.channelID),
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Truncating the millisecond clock to Int gives each call its own id, so notifications
        // stack; calls in the same millisecond share an id, and the later one replaces the
        // earlier.
        mNotifyMgr.notify(System.currentTimeMillis().toInt(), mBuilder.build())
    }
}

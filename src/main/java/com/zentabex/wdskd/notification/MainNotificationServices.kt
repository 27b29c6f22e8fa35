/*
 * Runs a foreground service that shows a persistent notification built from a custom RemoteViews
 * layout with the app name and a fixed subtitle. onStartCommand reads an Opportunity from the
 * intent, fills NotificationInfo off the main thread, then builds the notification and calls
 * startForeground on the main scope. Tapping the container fires defaultIntent, which sends
 * PermanentNotificationDefault to OutsideDispatcherActivity.
 */
package com.zentabex.wdskd.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.android.base.application.BaseApp
import com.android.base.helper.LogUtils
import com.zentabex.wdskd.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainNotificationServices : Service() {

    companion object {
        private const val TAG = "MainNotificationServices"
        private const val FOREGROUND_ID = 20000
        val notificationId: Int get() = FOREGROUND_ID
        private val coroutineScope = MainScope()
    }

    /**
     * Created once per service instance, so each buildNotification call rewrites the texts and
     * click target on these same views.
     */
    private val remoteViews: RemoteViews by lazy {
        RemoteViews(BaseApp.instance().packageName, R.layout.main_notification_remote_views)
    }

    /**
     * FLAG_IMMUTABLE is added from API 23 (M) upward, and FLAG_UPDATE_CURRENT refreshes the extras
     * of a matching existing PendingIntent.
     */
    val pendingFlags by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    private val defaultIntent = PendingIntent.getActivity(
        BaseApp.instance(),
        10001,
        EventIntentFactory.createIntent(
            BaseApp.instance(),
            OutsideEvent.PermanentNotificationDefault
        ),
        pendingFlags
    )

    fun buildNotification(info: NotificationInfo): Notification {
        val builder = NotificationCompat.Builder(
            BaseApp.instance(),
            NotificationChannelCreator.createPermanentTools()
        )
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(remoteViews)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)

        remoteViews.setTextViewText(R.id.title, info.title)
        remoteViews.setTextViewText(R.id.content, info.subTitle)
        remoteViews.setOnClickPendingIntent(R.id.container, defaultIntent)


        return builder.build()
    }

    /**
     * apply writes into the single shared instance behind NotificationInfo.empty, so every call
     * overwrites and returns that same object.
     */
    fun loadInfo(opportunity: Opportunity): NotificationInfo = NotificationInfo.empty.apply {
        title = BaseApp.instance().getString(R.string.app_name)
        subTitle = BaseApp.instance().getString(R.string.notification_sub_title)
    }

    override fun onBind(intent: Intent?): Binder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.logArgs(TAG, "onStartCommand() called with: intent = $intent, flags = $flags, startId = $startId")

        // Falls back to Init when the intent is null, the extra named o is missing, or its value
        // is not an Opportunity.
        val opportunity: Opportunity = intent?.getSerializableExtra("o") as? Opportunity
            ?: Opportunity.Init

        // The launch does not block, so onStartCommand returns before the notification is posted.
        coroutineScope.launch {
            // A failure in loading or startForeground stops the service, as it cannot run
            // without a foreground notification.
            kotlin.runCatching {
                val info = withContext(Dispatchers.Default) {
                    loadInfo(opportunity)
                }
                startForeground(notificationId, buildNotification(info))
            }.onFailure { stopSelf() }

        }
        LogUtils.log(TAG, "start commend,opportunity:$opportunity")
        // With START_NOT_STICKY, a service the system kills is not recreated unless start intents
        // are pending.
        return START_NOT_STICKY
    }
}

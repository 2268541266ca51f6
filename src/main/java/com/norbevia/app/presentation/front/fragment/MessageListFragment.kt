/*
 * Runs a chat screen that pages a message list and lets the user send text, photos, videos, audio
 * and GIFs. User actions go out as RxJava subjects and view streams, which the presenter
 * subscribes to at the end of onCreated. The presenter answers through the view methods below,
 * such as displayItems, setSendEnabled and scrollToBottom. Visibility drives the rest: resume,
 * pause and onHiddenChanged together switch the back callback, the new-message listener, the push
 * warning and the loading of new messages.
 */
package com.norbevia.app.presentation.front.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentMessagelistBinding
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.message.AudioContent
import com.norbevia.app.domain.presentation.message.MessageListPresenter
import com.norbevia.app.domain.presentation.message.MessageListView
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.CoachMessageListActivity
import com.norbevia.app.presentation.front.adapter.GifAdapter
import com.norbevia.app.presentation.front.adapter.MessageListAdapter
import com.norbevia.app.presentation.front.base.BaseFragment
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.notification.handler.NewMessageNotificationHandler
import com.norbevia.app.presentation.util.extension.timezone
import com.norbevia.app.presentation.util.extension.textChangesString
import com.norbevia.app.presentation.util.listener.InfiniteScrollListener
import com.norbevia.app.presentation.util.module.AudioRecorder
import com.norbevia.app.presentation.util.module.ImagePicker
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.BehaviorSubject
import java.util.TimeZone
import org.jetbrains.anko.runOnUiThread
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class MessageListFragment :
        BaseFragment<FragmentMessagelistBinding>(),
        MessageListView, NewMessageNotificationHandler.Listener {

    private val presenter: MessageListPresenter by inject()
    override val request: GetMessageListRequest by lazy {
        // The request is serialized into the fragment arguments
        val serializer: ParametersSerializer = NorbeViaApplication.getInstance().get()
        serializer.read(arguments!!, GetMessageListRequest::class) ?: throw NoSuchElementException()
    }
    /**
     * Needs an attached context, so the first read must come while the fragment is attached.
     */
    override val timezone: TimeZone by lazy { context!!.timezone }
    private var dispatcherBackPressed: OnBackPressedCallback? = null

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, and
     * onNewMessage posts through it.
     */
    private val threadHandler = Handler()

    override val fragmentLayout = R.layout.fragment_messagelist

    /**
     * BehaviorSubjects replay their latest value to a new subscriber, so an emission made before
     * presenter.subscribe (the GIF load in onCreated) still reaches the presenter.
     */
    override val itemClickTrigger = BehaviorSubject.create<MessageListView.Item>()
    override val loadMoreTrigger = BehaviorSubject.create<Unit>()
    override val loadNewTrigger = BehaviorSubject.create<Unit>()
    override val photoSendTrigger = BehaviorSubject.create<String>()
    override val videoSendTrigger = BehaviorSubject.create<String>()
    override val audioSendTrigger = BehaviorSubject.create<AudioContent>()
    override val gifSendTrigger = BehaviorSubject.create<GifInfo>()
    override val loadGifsTrigger = BehaviorSubject.create<Unit>()
    /**
     * The first subscriber receives an empty query and a count of zero straight away.
     */
    override val gifSearchQuerySubject = BehaviorSubject.createDefault("")
    override val gifCountSubject = BehaviorSubject.createDefault(0)

    /**
     * Lazy because the binding only exists once the view is created, so these must not be read
     * before onCreated.
     */
    override val messageInputTrigger by lazy { binding.inputMessage.textChangesString() }
    override val messageSendTrigger by lazy { binding.buttonSend.clicks() }

    private val adapter by lazy { MessageListAdapter(context!!, itemClickTrigger::onNext) }
    private val gifAdapter by lazy { GifAdapter(
            { gifSendTrigger.onNext(it) },
            { gifSearchQuerySubject.onNext(it) },
            { loadGifsTrigger.onNext(Unit) }
    ) }
    /**
     * The progress callback leaves out the update when the view is gone; otherwise it runs
     * setProgressLoading on the UI thread.
     */
    private val photoPicker by lazy { ImagePicker(
            binding.container,
            activity!!,
            this,
            imageSendListener = photoSendTrigger::onNext,
            videoSendListener = videoSendTrigger::onNext,
            showToast = { showToast(it) },
            setProgressLoading = { current, max, set -> view?.context?.runOnUiThread {
                setProgressLoading(current, max, set) }
            }
    ) }

    private val audioRecorder by lazy { AudioRecorder(binding.container, activity!!, this, onRecord = audioSendTrigger::onNext) }

    override fun onCreated() {
        initBackPressedCallback()
        initGifsListViewProperties()
        // With reverseLayout and stackFromEnd, position 0 sits at the bottom of the screen, which
        // is why displayItems reverses the list and scrollToBottom targets position 0.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        // The callback asks the presenter for another page of PAGE_SIZE messages through
        // loadMoreTrigger.
        binding.recycler.addOnScrollListener(InfiniteScrollListener(layoutManager, MessageListPresenter.PAGE_SIZE) { loadMoreTrigger.onNext(Unit) })

        binding.buttonPhoto.setOnClickListener { photoPicker.open() }
        binding.buttonMic.setOnClickListener {
            // The GIF panel is hidden before the recorder opens, so the two do not show at once.
            closeGif()
            audioRecorder.open()
        }

        binding.pushWarningClose.setOnClickListener { binding.pushWarningContainer.visibility = View.GONE }
        binding.pushWarningSettings.setOnClickListener {
            val intent = Intent()
            // Picks the settings screen by API level: Oreo and later use the official action with
            // EXTRA_APP_PACKAGE; Lollipop to Nougat use the string action with app_package and
            // app_uid extras; older versions open the app details page through a package URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", mContext.packageName)
                intent.putExtra("app_uid", mContext.applicationInfo?.uid)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:${mContext.packageName}")
            }
            mContext.startActivity(intent)
        }

        val gifLayoutManager = LinearLayoutManager(mContext)
        binding.apply {
            rvGif.adapter = gifAdapter
            rvGif.layoutManager = gifLayoutManager
            // Uses a threshold of 3 here, where the message list uses PAGE_SIZE.
            rvGif.addOnScrollListener( InfiniteScrollListener(gifLayoutManager, 3) {
                loadGifsTrigger.onNext(Unit)
            } )

            // Focusing the input collapses the extra buttons, and the collapse button expands them
            // again and drops focus, so the next tap on the input collapses them once more.
            buttonCollapse.setOnClickListener { setButtonsCollapsed(false); inputMessage.clearFocus() }
            inputMessage.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) setButtonsCollapsed(true) }
        }

        // Requests the first GIF page before the presenter subscribes; the subject keeps it until
        // then.
        loadGifsTrigger.onNext(Unit)

        binding.buttonGif.setOnClickListener {
            if (binding.clGifParent.visibility == View.GONE) {
                binding.clGifParent.visibility = View.VISIBLE
            } else {
                binding.clGifParent.visibility = View.GONE
            }
        }

        // Subscribes last, so every trigger and listener above is in place before the presenter
        // starts reacting.
        presenter.subscribe(this)
    }

    private fun initGifsListViewProperties() {
        val displayMetrics = mContext.resources.displayMetrics
        // The panel takes the screen height divided by 2.75, truncated; for example, 2200 px gives
        // 800 px.
        val height = displayMetrics.heightPixels / 2.75

        binding.clGifParent.layoutParams.height = height.toInt()
        binding.clGifParent.requestLayout()
    }

    private fun initBackPressedCallback() {
        activity?.let {
            // Starts disabled; enabled while the fragment is shown
            dispatcherBackPressed = it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
                if (binding.clGifParent.visibility == View.VISIBLE) {
                    closeGif()
                } else {
                    // The callback disables itself before calling the activity's back handling, so
                    // the dispatcher passes the press on instead of calling this callback again.
                    dispatcherBackPressed?.isEnabled = false
                    it.onBackPressed()
                }
            }
        }
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Routes resume through onHiddenChanged, so a visible fragment re-enables back handling,
        // re-registers for notifications and loads new messages.
        onHiddenChanged(isHiddenOrParent)
    }

    override fun onPause() {
        // A paused fragment is handled as a hidden one: back handling is off, the GIF panel closes
        // and the notification listener is dropped.
        onHiddenChanged(true)
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            dispatcherBackPressed?.isEnabled = false
            if (binding.clGifParent.visibility == View.VISIBLE) {
                binding.clGifParent.visibility = View.GONE
            }
            // unregisterListener takes no argument, so it clears whatever listener is registered.
            NewMessageNotificationHandler.unregisterListener()
        } else {
            dispatcherBackPressed?.isEnabled = true

            NewMessageNotificationHandler.registerListener(this)
            // The warning shows only while notifications are disabled for the app.
            binding.pushWarningContainer.visibility =
                if (NotificationManagerCompat.from(context!!).areNotificationsEnabled()) View.GONE
                else View.VISIBLE
            // Each time the fragment becomes visible, the presenter is asked for messages that
            // arrived meanwhile.
            loadNewTrigger.onNext(Unit)
        }
    }

    fun closeGif() {
            binding.clGifParent.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reaching photoPicker here creates it lazily if it does not exist yet, so these results
        // always go to the same picker.
        photoPicker.processResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        photoPicker.processPermissionResult(requestCode, permissions, grantResults)
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.buttonSend.isEnabled = enabled
        // A disabled button stays visible but is drawn at half opacity.
        binding.buttonSend.alpha = if (enabled) 1f else 0.5f
    }

    override fun setMessage(text: String) {
        binding.inputMessage.setText(text)
    }

    override fun onNewMessage() {
        // Posting keeps the trigger on the handler's thread, whichever thread delivers the
        // notification.
        threadHandler.post { loadNewTrigger.onNext(Unit) }
    }

    override fun scrollToBottom(smooth: Boolean) {
        // Waits 200 ms, then scrolls to position 0, which the reversed layout places at the
        // bottom.
        Handler().postDelayed({
            val position = 0
            when {
                smooth -> binding.recycler.smoothScrollToPosition(position)
                else -> binding.recycler.scrollToPosition(position)
            }
        }, 200)
    }

    override fun displayItems(items: List<MessageListView.Item>) {
        // Reversed, so the last item the presenter supplies lands at position 0, the bottom row.
        adapter.setItems(items.reversed())
    }

    /**
     * The name is forwarded only when the host is CoachMessageListActivity; otherwise the call
     * does nothing and returns Unit.
     */
    override fun setName(name: String) = (activity as? CoachMessageListActivity)?.onClientNameLoad(name) ?:Unit

    override fun broadCastClientbadge(badge: String) {
        // Goes out through LocalBroadcastManager, so only receivers in this app process that are
        // registered for this action get the badge string and the MESSAGES item type.
        val intent = Intent("broadCastBadgeNumber")
        intent.putExtra("badgeCount", badge)
        intent.putExtra("navBarItemType", NavBarItemType.MESSAGES)

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    override fun displayGifItems(items: List<Gif>) {
        gifAdapter.setItems(items)
        with(binding.rvGif.layoutManager as LinearLayoutManager) {
            // If no GIF row is visible yet but the adapter now has items, the list is scrolled to
            // position 1.
            if (findFirstVisibleItemPosition() == -1 && gifAdapter.itemCount > 0) {
                binding.rvGif.scrollToPosition(1)
            }
        }
    }
}

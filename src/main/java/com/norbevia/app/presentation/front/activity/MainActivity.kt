package com.norbevia.app.presentation.front.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityMainBinding
import com.norbevia.app.presentation.front.fragment.MessageListFragment
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.fragment.TaskListFragment
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * The launcher: the task list and, for a client, their chat, switched by a nav bar with badges.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private val serializer: ParametersSerializer by inject()
    private val tabs = mutableMapOf<NavBarItemType, Fragment>(NavBarItemType.ACTION to TaskListFragment())

    private val badgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) =
            setBadge(intent.getSerializableExtra("navBarItemType") as NavBarItemType, intent.getStringExtra("badgeCount").orEmpty())
    }

    override fun getActivityLayout() = R.layout.activity_main

    override fun onCreated() {
        if (NorbeViaApplication.getInstance().isClient) tabs[NavBarItemType.MESSAGES] = messagesFragment()
        else binding.navMessages.visibility = View.GONE
        // Re-created, it takes the tabs that the fragment manager has restored, by their tags.
        supportFragmentManager.beginTransaction().apply {
            tabs.replaceAll { type, tab -> supportFragmentManager.findFragmentByTag(type.name) ?: tab.also { add(R.id.main_container, it, type.name) } }
        }.commitNow()
        binding.navAction.setOnClickListener { select(NavBarItemType.ACTION) }
        binding.navMessages.setOnClickListener { select(NavBarItemType.MESSAGES) }
        LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver, IntentFilter("broadCastBadgeNumber"))
    }

    /** The tasks tab shows first, once the tabs' views exist (the chat's hiding reads its views). */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        select(NavBarItemType.ACTION)
    }

    override fun onDestroying() = LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver)

    /** The chat tab: the client's own thread. */
    private fun messagesFragment(): Fragment =
        MessageListFragment().apply { arguments = serializer.write(Bundle(), listOf(GetMessageListRequest.Client)) }

    private fun select(type: NavBarItemType) {
        supportFragmentManager.beginTransaction().apply {
            tabs.forEach { (tab, fragment) -> if (tab == type) show(fragment) else hide(fragment) }
        }.commitNow()
    }

    /** Shows count on the tab's badge; an empty or zero count hides it. */
    fun setBadge(type: NavBarItemType, count: String) = (if (type == NavBarItemType.ACTION) binding.badgeAction else binding.badgeMessages).run {
        text = count
        visibility = if (count.isEmpty() || count == "0") View.GONE else View.VISIBLE
    }
}

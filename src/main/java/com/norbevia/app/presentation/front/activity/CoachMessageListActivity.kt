package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityCoachmessagelistBinding
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.fragment.MessageListFragment

/**
 * A coach's thread with a client: started with GetMessageListRequest.Coach (ParametersSerializer),
 * which the fragment reads from the arguments it is given; the toolbar shows the client's name.
 */
class CoachMessageListActivity : BaseActivity<ActivityCoachmessagelistBinding>() {
    override fun getActivityLayout() = R.layout.activity_coachmessagelist

    override fun onCreated() {
        if (supportFragmentManager.findFragmentById(R.id.message_fragment) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.message_fragment, MessageListFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    fun onClientNameLoad(name: String) {
        binding.toolbarTitle.text = name
    }
}

/*
 * Loads one system message by the "messageId" extra and shows its image, title, content, time and
 * up to two action buttons. The buttons send a join-member request that uses the message's
 * relationId as the code, with status 2 or 1. When that request returns non-null, the chosen label
 * is posted on the shared LiveDataBus key and the screen closes. relationId and label are saved
 * between the detail load, the button click and the join result.
 */
package com.jaltelio.news.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.glide.setUrl
import com.jaltelio.news.databinding.ActivitySystemMessageDetailsBinding
import com.jaltelio.news.viewmodel.NewsViewModel

class SystemMessageDetailsActivity : BaseMvvmActivity<ActivitySystemMessageDetailsBinding, NewsViewModel>() {
    /**
     * Filled from the loaded message; it stays empty if a button is tapped before the details
     * arrive.
     */
    private var relationId = ""
    /**
     * Set just before the request so the join observer can post which button was pressed: "2" for
     * refuse, "1" for ok.
     */
    private var label = ""
    override fun initView(savedInstanceState: Bundle?) {
        window.setStatusBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        window.setNavigationBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        initListener()
    }

    override fun initData() {
        // A missing or null extra becomes an empty id rather than null.
        val messageId = intent.getStringExtra("messageId").orEmpty()
        showLoading()
        mViewModel.messageDetails(messageId)
        mViewModel.messageDetailsLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                // An empty or null URL leaves the image view as it was.
                if (!it.imageUrl.isNullOrEmpty()) {
                    mBinding.ivImage.setUrl(it.imageUrl)
                }

                relationId = it.relationId.orEmpty()
                mBinding.tbTitle.setMiddleText(it.title)
                mBinding.tvContent.text = it.content
                mBinding.tvDate.text = it.createTime

                if (it.showStatusView == true) {
                    mBinding.llButtonLayout.visible()
                    val statusList = it.statusList
                    if (statusList != null) {
                        // Element 0 drives the refuse button and element 1 the ok button. Any
                        // button without a matching element keeps the visibility it already had,
                        // so a one-item list only changes refuse.
                        if (statusList.size > 0) {
                            mBinding.tvItemRefuse.visible()
                            mBinding.tvItemRefuse.text = statusList[0].title
                            // A null canClick counts as false, so the button is disabled.
                            mBinding.tvItemRefuse.isEnabled = statusList[0].canClick == true
                        }
                        if (statusList.size > 1) {
                            mBinding.tvItemOk.visible()
                            mBinding.tvItemOk.text = statusList[1].title
                            mBinding.tvItemOk.isEnabled = statusList[1].canClick == true
                        }
                    }
                } else {
                    mBinding.llButtonLayout.gone()
                }
            }
        }

        mViewModel.joinMemberLiveData.observe(this) {
            dismissLoading()
            // A null result only dismisses the loading and keeps the screen open.
            if (it != null) {
                LiveDataBus.get().with("key_livedata_bus_family_management_groupId_join").postValue(label)
                finish()
            }
        }
    }

    private fun initListener() {
        mBinding.tvItemRefuse.onClick {
            label = "2"
            joinMember(2)
        }

        mBinding.tvItemOk.onClick {
            label = "1"
            joinMember(1)
        }
    }

    private fun joinMember(status: Int) {
        showLoading()
        val map = mutableMapOf<String, Any>()
        map["type"] = 1
        map["code"] = relationId
        map["status"] = status
        mViewModel.joinMember(map)
    }

    companion object {
        fun start(context: Context, id: String?) {
            val intent = Intent(context, SystemMessageDetailsActivity::class.java)
            // The id may be null; initData then reads it back as an empty string.
            intent.putExtra("messageId", id)
            context.startActivity(intent)
        }
    }

}

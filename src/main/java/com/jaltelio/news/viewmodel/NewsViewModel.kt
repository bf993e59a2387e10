/*
 * Exposes each news request as a method that fills its own MutableLiveData. Every method passes
 * launchUI a block that stores the repository result in the matching LiveData. It also passes an
 * error lambda that shows the message through Toaster and stores null in that same LiveData.
 * Observers therefore watch one LiveData per request, and each new call replaces the previous
 * value. The repository is created lazily on first use.
 */
package com.jaltelio.news.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.MessageDetails
import com.jaltelio.common.model.MessageList
import com.jaltelio.common.model.NewsChildSettingList
import com.jaltelio.common.model.NewsSetting
import com.jaltelio.network.viewmodel.BaseViewModel

class NewsViewModel : BaseViewModel() {
    /**
     * Created on first access by any request method, then reused for the ViewModel's lifetime.
     */
    val newsRepository by lazy { NewsRepository() }

    /**
     * Assigning .value calls setValue, which LiveData accepts only on the main thread, so the
     * block and error lambdas must run there.
     */
    val familysLiveData = MutableLiveData<MutableList<Family>?>()
    val messageListLiveData = MutableLiveData<MessageList?>()
    /**
     * For the replies typed Any?, null can come from the error lambda, or from the block if the
     * call itself returns null.
     */
    val readMessageLiveData = MutableLiveData<Any?>()
    val clearMessageLiveData = MutableLiveData<Any?>()
    val messageDetailsLiveData = MutableLiveData<MessageDetails?>()
    val newsHostSettingLiveData = MutableLiveData<NewsSetting?>()
    val switchNewsSettingLiveData = MutableLiveData<Any?>()
    val newsChildSettingDetailLiveData = MutableLiveData<MutableList<NewsChildSettingList>?>()
    val disturbSettingLiveData = MutableLiveData<Any?>()
    val joinMemberLiveData = MutableLiveData<JoinGroup?>()

    /**
     * Every error lambda here ignores code; only message is shown.
     */
    fun groups() = launchUI(
        error = { code, message -> Toaster.show(message); familysLiveData.value = null },
        block = { familysLiveData.value = newsRepository.groups() })

    /** [homeId] "" lists all families; [page] counts from 0. */
    fun messagesList(homeId: String, page: Int, size: Int) = launchUI(
        error = { code, message -> Toaster.show(message); messageListLiveData.value = null },
        block = { messageListLiveData.value = newsRepository.messagesList(homeId, page, size) })

    fun readMessage(id: String) = launchUI(
        error = { code, message -> Toaster.show(message); readMessageLiveData.value = null },
        block = { readMessageLiveData.value = newsRepository.readMessage(id) })

    /** [type] "1" clears all messages, "0" the read ones. */
    fun clearMessage(type: String, homeId: String) = launchUI(
        error = { code, message -> Toaster.show(message); clearMessageLiveData.value = null },
        block = { clearMessageLiveData.value = newsRepository.clearMessage(type, homeId) })

    fun messageDetails(messageId: String) = launchUI(
        error = { code, message -> Toaster.show(message); messageDetailsLiveData.value = null },
        block = { messageDetailsLiveData.value = newsRepository.messageDetails(messageId) })

    /**
     * Calls the repository's newsSetting and fills newsHostSettingLiveData.
     */
    fun newsHostSetting() = launchUI(
        error = { code, message -> Toaster.show(message); newsHostSettingLiveData.value = null },
        block = { newsHostSettingLiveData.value = newsRepository.newsSetting() })

    fun switchNewsSetting(params: Map<String, Any>) = launchUI(
        error = { code, message -> Toaster.show(message); switchNewsSettingLiveData.value = null },
        block = { switchNewsSettingLiveData.value = newsRepository.switchNewsSetting(params) })

    fun newsChildSettingDetail(category: String, homeId: String) = launchUI(
        error = { code, message -> Toaster.show(message); newsChildSettingDetailLiveData.value = null },
        block = { newsChildSettingDetailLiveData.value = newsRepository.newsChildSettingDetail(category, homeId) })

    /** Saves do-not-disturb: {disturbStatus, beginTime, endTime}. */
    fun disturbSetting(params: Map<String, Any>) = launchUI(
        error = { code, message -> Toaster.show(message); disturbSettingLiveData.value = null },
        block = { disturbSettingLiveData.value = newsRepository.disturbSetting(params) })

    /**
     * The result is typed JoinGroup. On failure the toast shows and joinMemberLiveData gets null.
     */
    fun joinMember(params: Map<String, Any>) = launchUI(
        error = { code, message -> Toaster.show(message); joinMemberLiveData.value = null },
        block = { joinMemberLiveData.value = newsRepository.joinMember(params) })
}

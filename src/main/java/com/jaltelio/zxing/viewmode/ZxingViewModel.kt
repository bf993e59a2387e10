/*
 * Exposes the join-member request to the UI. joinMember runs it through launchUI and reports the
 * resulting JoinGroup through one shared LiveData, or null once the error branch runs.
 */
package com.jaltelio.zxing.viewmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.network.viewmodel.BaseViewModel

class ZxingViewModel: BaseViewModel() {
    val zxingRepository by lazy { ZxingRepository() }

    val joinMemberLiveData = MutableLiveData<JoinGroup>()
    fun joinMember(hashMap: Map<String, Any>): LiveData<JoinGroup> {
        // Each call returns this same LiveData. A null value means the error branch ran after it
        // showed its message.
        launchUI(
            error = {code,message ->
                Toaster.show(message)
                joinMemberLiveData.value = null
            },
            block = {
                val joinGroup = zxingRepository.joinMember(hashMap)
                joinMemberLiveData.value = joinGroup
            })
        return joinMemberLiveData
    }
}

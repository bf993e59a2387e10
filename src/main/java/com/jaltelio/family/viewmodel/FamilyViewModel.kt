/*
 * Turns FamilyRepository calls into LiveData updates for the family screens. Each public method
 * starts one launchUI request; its block writes the result into a matching LiveData, and its error
 * lambda toasts the message and writes null. Room name edits and room creation share roomsLiveData
 * with rooms, because both reload the room list after the change. The room, sort and delete-room
 * LiveData stay private behind read-only getters, while the other six are public and mutable.
 */
package com.jaltelio.family.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.HomeDetails
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.common.model.InviteCode
import com.jaltelio.common.model.RoomSort
import com.jaltelio.common.model.Rooms
import com.jaltelio.network.viewmodel.BaseViewModel

class FamilyViewModel : BaseViewModel() {
    /**
     * Created on first use and then kept for the life of this view model.
     */
    val familyRepository by lazy { FamilyRepository() }

    val devicesLiveData = MutableLiveData<MutableList<Devices>>()
    val qrCodeLiveData = MutableLiveData<InviteCode>()
    val invitePhoneLiveData = MutableLiveData<InviteCode>()
    val editMemberLiveData = MutableLiveData<HomeMembers>()
    val deleteMemberLiveData = MutableLiveData<Any>()
    val homeDetailsLiveData = MutableLiveData<HomeDetails>()
    /**
     * Only this class sets these three. Screens observe them through the getters below, which are
     * typed as LiveData so they cannot post values.
     */
    private val roomsLiveData = MutableLiveData<MutableList<Rooms>>()
    private val roomSortLiveData = MutableLiveData<Any>()
    private val deleteRoomLiveData = MutableLiveData<Any>()

    fun getRoomsLiveData(): LiveData<MutableList<Rooms>> = roomsLiveData
    fun getRoomSortLiveData(): LiveData<Any> = roomSortLiveData
    fun getDeleteRoomLiveData(): LiveData<Any> = deleteRoomLiveData

    /**
     * An error posts null, so observers receive null for a failed load, which is distinct from an
     * empty list returned by the server.
     */
    fun devices(groupId: String) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                devicesLiveData.value = null
            },
            block = {
                devicesLiveData.value = familyRepository.devices(groupId)
            })
    }

    /**
     * qrCodeLiveData and invitePhoneLiveData carry the same InviteCode type but are separate, so a
     * screen observing one is not woken by the other's request.
     */
    fun createQrcode(params: Map<String, Any>) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                qrCodeLiveData.value = null
            },
            block = {
                qrCodeLiveData.value = familyRepository.createQrcode(params)
            })
    }

    fun invitePhone(params: Map<String, Any>) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                invitePhoneLiveData.value = null
            },
            block = {
                invitePhoneLiveData.value = familyRepository.invitePhone(params)
            })
    }

    fun editMember(params: Map<String, Any>) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                editMemberLiveData.value = null
            },
            block = {
                editMemberLiveData.value = familyRepository.editMember(params)
            })
    }

    /**
     * The payload type is Any, so observers can only tell success, a non-null value, from failure,
     * which is null.
     */
    fun deleteMember(id: String) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                deleteMemberLiveData.value = null
            },
            block = {
                deleteMemberLiveData.value = familyRepository.deleteMember(id)
            })
    }

    fun homeDetails(groupId: String) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                homeDetailsLiveData.value = null
            },
            block = {
                homeDetailsLiveData.value = familyRepository.homeDetails(groupId)
            })
    }

    fun rooms(groupId: String) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                roomsLiveData.value = null
            },
            block = {
                roomsLiveData.value = familyRepository.rooms(groupId)
            })
    }

    /** Sends the family's rooms again once the change is made. */
    fun roomNameEdit(groupId: String, roomId: String, roomName: String) {
        // The rooms fetch starts only after the rename call has returned. The error lambda posts
        // null to roomsLiveData, the same LiveData that a plain rooms load fills, so observers see
        // a failed edit as a failed list.
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                roomsLiveData.value = null
            },
            block = {
                familyRepository.roomNameEdit(groupId, roomId, roomName)
                roomsLiveData.value = familyRepository.rooms(groupId)
            })
    }

    /** Sends the family's rooms again once the change is made. */
    fun creatRoom(groupId: String, roomName: String) {
        // As with roomNameEdit, a failed creation and a failed plain rooms load look the same to
        // observers: both set roomsLiveData to null.
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                roomsLiveData.value = null
            },
            block = {
                familyRepository.creatRoom(groupId, roomName)
                roomsLiveData.value = familyRepository.rooms(groupId)
            })
    }

    /**
     * The sort result goes to its own LiveData, not to roomsLiveData, so the room list is not
     * reloaded after sorting.
     */
    fun roomSort(list: List<RoomSort>) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                roomSortLiveData.value = null
            },
            block = {
                roomSortLiveData.value = familyRepository.roomSort(list)
            })
    }

    /**
     * Deleting a room does not refresh roomsLiveData. Observers of getDeleteRoomLiveData get
     * either the result or null.
     */
    fun deleteRoom(roomId: String) {
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                deleteRoomLiveData.value = null
            },
            block = {
                deleteRoomLiveData.value = familyRepository.deleteRoom(roomId)
            })
    }
}

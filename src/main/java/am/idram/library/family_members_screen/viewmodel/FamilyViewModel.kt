/*
 * Loads family members from the repository and turns each repository result into an IdramSuccess
 * or IdramError posted on LiveData for the screen. On success, each member's userName is built
 * from the first and last name fields that match the language stored in preferences.
 * getFamilyMembers also caches the whole list in allList, and the search methods filter that
 * cached list locally. Searching therefore only returns members after getFamilyMembers has
 * succeeded at least once; before that, searches post empty lists.
 */
package am.idram.library.family_members_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.family_members_screen.repositories.FamilyMemberRepo
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch

class FamilyViewModel(
    private val familyRepo:FamilyMemberRepo,
    private val preferencesManager: PreferencesManager
):BaseViewModel() {

    /**
     * Receives the outcome of getFamilyMembers: the whole member list on success, or an IdramError
     * for a backend or network failure.
     */
    val familyMemberModelLiveData = SingleLiveData<IdramResult<List<FamilyMember>>>()
    /**
     * Search results for search(); an empty query posts the whole cached list.
     */
    val familyMemberSearchModelLiveData = MutableLiveData<List<FamilyMember>>()
    /**
     * Search results for searchRecipients(), filtered from the same cached allList as search().
     */
    val recipientsMemberSearchLiveData = SingleLiveData<List<FamilyMember>>()
    val familyPersonLiveData = MutableLiveData<FamilyMember>()
    val selectedPerson = SingleLiveData<FamilyMember>()
    /**
     * Cache filled only by a successful getFamilyMembers. It stays null if the response's result
     * is null, and the searches treat null as an empty list.
     */
    val allList = MutableLiveData<List<FamilyMember>>()

    /**
     * Receives the outcome of getFamilyMember, wrapped as a one-element list so it has the same
     * result type as the full list.
     */
    val familyMemberByIdModelLiveData = SingleLiveData<IdramResult<List<FamilyMember>>>()

    /**
     * Fetches one member by account id and posts the outcome on familyMemberByIdModelLiveData. A
     * non-zero opCode and ApiError both become BACKEND_ERROR, and NoNetwork becomes LOCAL_ERROR
     * with a string resource id instead of a message.
     */
    fun getFamilyMember(accountId:String) {
        viewModelScope.launch {
            when (val result = familyRepo.getFamilyMember(accountId)) {

                is ApiSuccess -> {
                    val response = result.data
                    if (response.opCode == 0) {
                        // Sets userName on the returned object itself before wrapping it, so
                        // observers see the language-specific full name, such as "firstNameEN
                        // lastNameEN" when the stored language is not Armenian.
                        result.data.result.apply { userName = "${getUserFirstName(this)} ${getUserLastName(this)}" }
                        val familyMember = arrayListOf(result.data.result)

                        familyMemberByIdModelLiveData.postValue(
                            IdramSuccess(
                                familyMember
                            )
                        )
                    } else {
                        // opDesc may be null, in which case the error carries an empty message.
                        familyMemberByIdModelLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is NoNetwork -> {
                    familyMemberByIdModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    familyMemberByIdModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Despite its name, this does not reorder anything. It keeps only members whose status is 0,
     * in their original order; for statuses [0, 2, 0], it returns the first and third members.
     */
    fun getFamilyMemberSortData(familyMember:List<FamilyMember>):List<FamilyMember>{
        val listWithStatusZero =ArrayList<FamilyMember>()

        familyMember.toMutableList().forEach{person->
            if(person.status == 0){
                listWithStatusZero.add(person)
            }
        }
        return listWithStatusZero
    }

    /**
     * Fetches all members, fills in each member's userName, then posts the result and caches it
     * for searching.
     */
    fun getFamilyMembers() {
        viewModelScope.launch {
            when (val result = familyRepo.getFamilyMembers()) {
                is ApiSuccess -> {
                    val response = result.data
                    if (response.opCode == 0) {
                        result.data.result?.forEach{family ->
                            family.apply { userName = "${getUserFirstName(this)} ${getUserLastName(this)}" }
                        }

                        // A null result list is posted as an empty success rather than as an
                        // error.
                        familyMemberModelLiveData.postValue(
                            IdramSuccess(
                                result.data.result ?: listOf()
                            )
                        )

                        // Uses setValue rather than postValue, which works because viewModelScope
                        // runs on the main dispatcher. The cache is therefore updated before this
                        // coroutine continues.
                        allList.value = result.data.result
                    } else {
                        familyMemberModelLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is NoNetwork -> {
                    familyMemberModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    familyMemberModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * A non-empty query posts the filtered members; a null or empty query ends by posting the
     * whole cached list.
     */
    fun search(query: String?) {
        if (!query.isNullOrEmpty()) {
            familyMemberSearchModelLiveData.postValue(filterList(query))
        } else {
            familyMemberSearchModelLiveData.postValue(arrayListOf())
            familyMemberSearchModelLiveData.postValue(allList.value ?: arrayListOf())
        }
    }

    /**
     * Same behavior as search(), but posts to the recipients LiveData.
     */
    fun searchRecipients(query: String?) {
        if (!query.isNullOrEmpty()) {
            recipientsMemberSearchLiveData.postValue(filterList(query))
        } else {
            recipientsMemberSearchLiveData.postValue(arrayListOf())
            recipientsMemberSearchLiveData.postValue(allList.value ?: arrayListOf())
        }
    }

    /**
     * Matches the query case-insensitively against the first and last names in both languages, the
     * relation type name, the nickname and the account id as text. Matching runs over copies of
     * the cached members.
     */
    private fun filterList(query:String?):List<FamilyMember> {
        val lowerCaseQuery = query?.lowercase(Locale.ROOT) ?: ""
        val originalFamilyList = allList.value ?: arrayListOf()
            val familyList = originalFamilyList.map {
                it.copy()
            }.toMutableList()

            // Callers only pass non-empty queries, so this branch applies only to direct calls
            // with null or an empty string.
            if (query.isNullOrEmpty()) {
                return allList.value ?: arrayListOf()
            }

            return familyList.filter { member ->
                // filter by names, relation type, nickname or account id
                (member.firstName.contains(lowerCaseQuery, ignoreCase = true))
                        || (member.firstNameEN.contains(
                    lowerCaseQuery,
                    ignoreCase = true
                ))
                        || (member.firstName.contains(lowerCaseQuery, ignoreCase = true))
                        || (member.lastName.contains(lowerCaseQuery, ignoreCase = true))
                        || (member.lastNameEN.contains(lowerCaseQuery, ignoreCase = true))
                        || (member.relationTypeName.contains(lowerCaseQuery, ignoreCase = true))
                        || (member.nickname.contains(lowerCaseQuery, ignoreCase = true))
                        || (member.accountId.toString().contains(
                    lowerCaseQuery,
                    ignoreCase = true
                ))
            }.let { filteredList ->
                filteredList.ifEmpty {
                        // When nothing matches, the whole cached list is returned instead of an
                        // empty one. For example, a query of "zzz" that matches no member shows
                        // everyone.
                        allList.value ?: arrayListOf()
                }
            }
    }

    /**
     * Reads the "selectedLanguage" preference as JSON and parses it into AppLanguage. A missing
     * preference defaults to "", which Gson parses as null, so the language falls back to
     * Armenian. Only Armenian selects firstName; any other language selects firstNameEN.
     */
    private fun getUserFirstName(userAccount:FamilyMember):String {
        val language: AppLanguage? = Gson().fromJson(preferencesManager.sharedPreferences.getString("selectedLanguage",""),AppLanguage::class.java)
        return if ((language ?: AppLanguage.ARMENIAN) == AppLanguage.ARMENIAN) {
            userAccount.firstName
        } else {
            userAccount.firstNameEN
        }
    }

    /**
     * Same language lookup as getUserFirstName, choosing between lastName and lastNameEN. The
     * preference is read and parsed again on every call, so each member costs two reads.
     */
    private fun getUserLastName(userAccount:FamilyMember):String {
        val language: AppLanguage? = Gson().fromJson(preferencesManager.sharedPreferences.getString("selectedLanguage",""),AppLanguage::class.java)
        return if ((language ?: AppLanguage.ARMENIAN) == AppLanguage.ARMENIAN) {
            userAccount.lastName
        } else {
            userAccount.lastNameEN
        }
    }

}

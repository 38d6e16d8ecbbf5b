/*
 * Shows a searchable list of countries read from a bundled JSON file, and when one is tapped
 * stores it in a view model shared with the host and asks the listener to close this screen. The
 * full list is loaded in onCreateView. Each query filters copies of it into a new list for the
 * adapter, and an empty query resubmits the full list. The adapter's preselected country comes
 * from the shared view model, or else from the first entry in the file.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.adapters.CountyCodeAdapter
import am.idram.library.authorization.data.CountryCodeModel
import am.idram.library.authorization.viewmodel.LoginSignUpViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentSelectCountryBinding
import am.idram.library.databinding.SearchFieldBinding
import am.idram.library.util.getModelFromJson
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class SelectCountryFragment : BaseFragment() {

    companion object {

        @JvmStatic
        val SELECT_COUNTRY_FRAGMENT_TAG: String = "fragmentSelectCountry"

        @JvmStatic
        fun newInstance() = SelectCountryFragment().apply {
            arguments = Bundle().apply {}
        }
    }

    private lateinit var binding: FragmentSelectCountryBinding
    private lateinit var searchField: SearchFieldBinding
    private var countryList: MutableList<CountryCodeModel> = mutableListOf()
    /**
     * Lazy, so the adapter is first built in onCreateView; each row tap goes to onCLick.
     */
    private val countryAdapter by lazy { CountyCodeAdapter(::onCLick) }
    private val loginSignUpViewModel: LoginSignUpViewModel by sharedViewModel()

    private fun getCountryList(): List<CountryCodeModel> {
        val countries: Array<CountryCodeModel>? =
            requireContext().getModelFromJson(Array<CountryCodeModel>::class.java, "country.json")
        // A null parse result becomes an empty list, so callers always get a list.
        return countries?.toList() ?: emptyList()
    }

    private fun makeSearch(query: String?) {
        // Spaces are removed and case is lowered, so "New Zea" becomes "newzea" and matches a name
        // such as "New Zealand" once its spaces are removed too.
        var newQuery = query?.lowercase(Locale.ROOT)?.replace(" ", "")?:""
        val countryList = ArrayList(countryList.map { it.copy() })
        // The test is on the raw query, so a query of only spaces leaves newQuery empty, which
        // every name contains, and all countries stay listed.
        if (!query.isNullOrEmpty()) {
            val newList = mutableListOf<CountryCodeModel>()
            countryList.forEach {
                // A country matches on its name or on its dial code.
                if (it.countryName.lowercase(Locale.ROOT).replace(" ", "")
                        .contains(newQuery.lowercase(Locale.ROOT).trim()) ||
                    it.dialCode.lowercase(Locale.ROOT)
                        .contains(newQuery.lowercase(Locale.ROOT).trim())
                ) newList.add(it)
            }
            countryAdapter.submitList(newList)
            countryAdapter.notifyDataSetChanged()
        } else {
            countryAdapter.notifyDataSetChanged()
            countryAdapter.submitList(this.countryList)
        }
    }

    private fun onCLick(county: CountryCodeModel) {
        // The selection goes through the shared view model, so the screen behind this one can read
        // it after this one closes.
        loginSignUpViewModel.selectedCountryLiveData.value = county
        openFragmentListener.closeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSelectCountryBinding.inflate(layoutInflater)
        searchField = SearchFieldBinding.bind(binding.root.findViewById(R.id.search_layout))
        countryList.addAll(getCountryList())
        searchField.searchEdt.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                makeSearch(newText)
                // False lets SearchView run its default handling on each keystroke; submit returns
                // true to mark the query as handled.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                makeSearch(query)
                hideKeyboard(searchField.searchEdt)
                return true
            }
        })
        binding.closeImg.setOnClickListener { openFragmentListener.closeFragment() }
        binding.countriesRecycler.adapter = countryAdapter.apply {
            submitList(countryList)
        }
        // Falls back to the first parsed country, so an empty file makes this index throw.
        countryAdapter.selectedCountry = (
            loginSignUpViewModel.selectedCountryLiveData.value ?: getCountryList()[0]
        )
        return binding.root
    }

}

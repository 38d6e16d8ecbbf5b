/*
 * Requests three branch lists (gas, Arcakh gas and Arcakh gas service-fee) by passing an empty
 * map, an AuthToken and the "post" method to executeGetOrPost. The ids and paths are private, so
 * only this class can name them when issuing these requests.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;

import android.content.Context;

import java.util.HashMap;

public class GasBranchesApiManager extends ApiManager {

    /**
     * Ids 11000001, 11000010 and 11000011 are each paired with one of the three paths below.
     */
    private static final int ID_GET_GAS_BRANCHES = 11000001;
    private static final int ID_GET_ARCAKH_GAS_BRANCHES = 11000010;
    private static final int ID_GET_ARCAKH_GAS_SERVICE_BRANCHES = 11000011;

    private static final String GAS_BRANCHES_RESOURCE_PATH = "/Misc/GetGasBranches";
    private static final String ARCAKH_GAS_BRANCHES_RESOURCE_PATH = "/Misc/GetGasArcaxBranches";
    private static final String ARCAKH_GAS_SERVICE_BRANCHES_RESOURCE_PATH = "/Misc/GetGasArcaxServiceFeeBranches";

    public GasBranchesApiManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    public void getGasBranches(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GAS_BRANCHES_RESOURCE_PATH, ID_GET_GAS_BRANCHES, params, authToken, "post");
    }

    public void getArcakhGasBranches(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(ARCAKH_GAS_BRANCHES_RESOURCE_PATH, ID_GET_ARCAKH_GAS_BRANCHES, params, authToken, "post");
    }

    public void getArcakhGasServiceBranches(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(ARCAKH_GAS_SERVICE_BRANCHES_RESOURCE_PATH, ID_GET_ARCAKH_GAS_SERVICE_BRANCHES, params, authToken, "post");
    }

}

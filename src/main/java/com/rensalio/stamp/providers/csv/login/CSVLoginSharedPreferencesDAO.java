/*
 * Supplies the fixed preferences name that BaseLoginSharedPreferencesDAO requests through
 * getSharedPreferencesName for the CSV provider; all other behaviour is inherited.
 */
package com.rensalio.stamp.providers.csv.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class CSVLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {
    
    public CSVLoginSharedPreferencesDAO(Context context) {
        super(context);
    }
    
    @Override
    protected String getSharedPreferencesName() {
        return "com.rensalio.stamp.providers.csv";
    }
    
    
}

package com.bravoro.hara;

/**
 * Shows one hospital, an entry with a phone, on the same screen as an organisation.
 */
public class HospitalActivity extends OrganizationActivity {
}

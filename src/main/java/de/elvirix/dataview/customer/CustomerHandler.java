package de.elvirix.dataview.customer;

/**
 * returns the customer for the whole app
 */
public class CustomerHandler
{

	/**
	 * Returns the correct customer for the app
	 * 
	 * @return a certain customer
	 */
	public static Customer getCustomer()
	{
		return new CustomerRESOL();
	}
}

/*
 * Holds installed products in a HashSet, so any product equal to one already present is dropped.
 * Callers receive either the live set or a copied list. Removal matches on each product's
 * getXinstallPath value.
 */
package ui.utils.install.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InstalledProducts {
	
	private static final InstalledProducts INSTANCE = new InstalledProducts();
	
	
	static InstalledProducts getInstance() {
		return INSTANCE;
	}
		
	// make this set, to avoid duplication
	private final Set products = new HashSet();

	/**
	 * Returns the live set; changes made through it change this holder directly.
	 */
	public Set getProducts() {
		return this.products;
	}
		
	public boolean addProduct(InstalledProduct e) {
		// False when an equal product is already present; the existing element is kept.
		boolean val = this.products.add(e);
		return val;
	}
	
	/**
	 * Stops after the first match, so at most one product is removed. A product whose
	 * getXinstallPath is null makes the comparison throw NullPointerException.
	 */
	public boolean removeByKey (String key) {
		boolean removed = false;
		for (Iterator iterator = this.getProducts().iterator(); iterator.hasNext();) {
			InstalledProduct installedProduct = (InstalledProduct)iterator.next();
			if (installedProduct.getXinstallPath().equals(key)) {
				iterator.remove();
				removed = true;
				break;
			}
		}
		return removed;
	}
	
	public List getProductList () {
		// Copy in HashSet iteration order, which is unspecified; callers can sort or modify it
		// without touching the set.
		List list = new ArrayList(products.size());
		
		list.addAll(this.products);
		
		return list;
	}
}

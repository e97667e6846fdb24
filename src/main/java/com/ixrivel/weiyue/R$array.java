package com.ixrivel.weiyue;

// Array resource ids are declared in the nested class R.array.

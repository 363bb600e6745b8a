/*
 * Declares the shapes a parsed ELF file is read into: the file header, program headers, section
 * headers and dynamic-section entries. A header knows its byte order and table offsets and builds
 * the other entries by index.
 */
package unnamed;

import java.io.IOException;

public interface Elf {
    abstract class DynamicStructure {
        /**
         * Standard dynamic tags: DT_NULL ends the dynamic array, DT_NEEDED names a needed library,
         * and DT_STRTAB gives the address of the string table.
         */
        public static final int DT_NULL = 0;
        public static final int DT_NEEDED = 1;
        public static final int DT_STRTAB = 5;

        /**
         * Subclasses fill these fields from the file, widening to long so that 32-bit and 64-bit
         * entries look alike.
         */
        public long val;
        public long tag;
    }

    abstract class ProgramHeader {
        /**
         * Standard segment types: PT_LOAD is a loadable segment and PT_DYNAMIC holds the dynamic
         * section.
         */
        public static final int PT_LOAD = 0x1;
        public static final int PT_DYNAMIC = 0x2;

        public long type;
        public long offset;
        public long vaddr;
        public long memsz;
    }

    abstract class SectionHeader {
        public long info;
    }

    abstract class Header {

        public static final int FLAG_A = 0x00000001;
        public static final int FLAG_B = 0x00000002;
        public static final int FLAG_C = 0x00000004;

        /**
         * Each factory reads its entry from the file when it is called, and nothing is cached
         * here.
         */
        public abstract DynamicStructure getDynamicStructure(long dynamicStart, int index) throws IOException;

        public abstract ProgramHeader getProgramHeader(long index) throws IOException;

        public abstract SectionHeader getSectionHeader(int index) throws IOException;

        public int shstrndx;
        public int phentsize;
        public int phnum;
        public int shnum;
        public int shentsize;
        public int type;
        /**
         * Decides the byte order in which every entry built from this header is read.
         */
        public boolean bigEndian;
        public long phoff;
        public long shoff;

    }
}

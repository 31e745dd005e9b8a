-- Stand-in for the host platform's own department table, which the department names are read from.
create table if not exists hrmdepartment (
    id int primary key,
    departmentname varchar(200)
);
